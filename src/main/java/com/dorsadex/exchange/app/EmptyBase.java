/*
 * Declares an abstract package-private class with no fields or methods.
 */
package com.dorsadex.exchange.app;

abstract class EmptyBase {

}
