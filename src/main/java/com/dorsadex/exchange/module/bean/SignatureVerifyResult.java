package com.dorsadex.exchange.module.bean;

/**
 * Answer to a wallet-signature check; callers only look at success or error.
 */
public class SignatureVerifyResult {
}
