package com.ixsafen.android.sdk.capture.document

/**
 * The document configuration of the document selection's graph. The documents offered come from
 * the workflow's document task (the DocumentsStore), so nothing here is called yet.
 */
class DocumentConfigurationManager
