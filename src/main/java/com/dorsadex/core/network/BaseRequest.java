/*
 * Empty package-private abstract type with no members.
 */
package com.dorsadex.core.network;

abstract class BaseRequest {
}
