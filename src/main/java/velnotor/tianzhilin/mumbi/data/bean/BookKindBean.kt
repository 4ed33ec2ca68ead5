/*
 * Holds one book's kind label, which may be null.
 */
package velnotor.tianzhilin.mumbi.data.bean

class BookKindBean(val kind: String?)
