/*
 * Lists the four theme modes that the colour and menu code branch on.
 */
package velnotor.tianzhilin.mumbi.constant

enum class Theme {
    Dark, Light, Auto, Transparent
}
