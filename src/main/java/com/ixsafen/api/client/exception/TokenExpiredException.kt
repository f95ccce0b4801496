package com.ixsafen.api.client.exception

import java.io.IOException

/** The identity API refused the SDK token (HTTP 401): it has expired or is not one the API knows. */
class TokenExpiredException(message: String) : IOException(message)
