/*
 * An empty class with no fields or behaviour of its own.
 */
package velnotor.tianzhilin.mumbi.ui.book.read.page.entities

class TextLine
