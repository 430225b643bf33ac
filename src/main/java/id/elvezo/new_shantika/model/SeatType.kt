package id.elvezo.new_shantika.model

enum class SeatType {
    DEFAULT,
    FIRST_CLASS
}

/**
 * Any text other than a known seat type, including an empty one, is a regular seat.
 */
fun String.convertStringToSeatType(): SeatType {
    val teks = trim().uppercase()
    return SeatType.values().firstOrNull { it.name == teks } ?: SeatType.DEFAULT
}
