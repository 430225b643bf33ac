package id.elvezo.new_shantika.helper

/**
 * Held by App as App.crip; nothing in the app encrypts or decrypts yet, so it has no members.
 */
class Crip
