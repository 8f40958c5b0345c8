/*
 * Pairs each star filter with an integer star value; INCOMPLETE uses -1.
 */
package app.filter

enum class StarFilter(val starValue: Int) {
    INCOMPLETE(-1),
    STAR0(0),
    STAR1(1),
    STAR2(2),
    STAR3(3);
}
