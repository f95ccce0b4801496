/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.dorsadex.exchange.module.bean;

public class BeneficiaryInfo {
}
