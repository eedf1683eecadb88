/*
 * Walks both strings with separate indexes i and j, because a run of digits can have a different
 * length in each string, and compares one token at a time until one string runs out.
 */
package app.sort

/**
 * Orders strings the way people read them: runs of digits compare by their number, so "file2"
 * comes before "file10". Everything else compares character by character.
 */
class NaturalComparator : Comparator<String> {
    override fun compare(first: String, second: String): Int {
        var i = 0
        var j = 0
        while (i < first.length && j < second.length) {
            if (first[i].isDigit() && second[j].isDigit()) {
                val firstEnd = digitsEnd(first, i)
                val secondEnd = digitsEnd(second, j)
                // Leading zeros do not count: "007" and "7" are the same number.
                val firstDigits = first.substring(i, firstEnd).trimStart('0')
                val secondDigits = second.substring(j, secondEnd).trimStart('0')
                // After trimming, a longer run is a larger number: "12" and "9" give 2 − 1 = 1.
                // Runs of equal length compare as text, which matches numeric order.
                val result = if (firstDigits.length != secondDigits.length) {
                    firstDigits.length - secondDigits.length
                } else {
                    firstDigits.compareTo(secondDigits)
                }
                // Equal numbers with different padding, as in "a07b" and "a7c", tie here, and the
                // comparison goes on at b against c.
                if (result != 0) return result
                i = firstEnd
                j = secondEnd
            } else {
                // Char minus Char gives the difference of the character codes, so case matters:
                // "B" (66) sorts before "a" (97).
                if (first[i] != second[j]) return first[i] - second[j]
                i++
                j++
            }
        }
        // Compares the lengths left over: "file" and "file1" give 0 − 1 = −1, so the shorter
        // string comes first. "07" and "7" both end with 0 left, so they compare equal.
        return (first.length - i) - (second.length - j)
    }

    /**
     * Returns the index just past the run of digits that begins at start. Char.isDigit accepts
     * Unicode digits, not only 0–9.
     */
    private fun digitsEnd(text: String, start: Int): Int {
        var end = start
        while (end < text.length && text[end].isDigit()) end++
        return end
    }
}
