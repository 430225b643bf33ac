package id.elvezo.new_shantika.helper

/**
 * Request codes identify which picker result comes back.
 */
const val REQUEST_CODE_VIDEO = 21
const val REQUEST_CODE_IMAGE = 22
