package com.ixsafen.api.client.interceptor

/**
 * The API version a call of the identity API goes to: IxsafenFetcher puts it as the first path
 * segment after the base URL (`@API(version = "v4") @GET("workflow_runs/{id}")` → `v4/workflow_runs/{id}`).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class API(val version: String)
