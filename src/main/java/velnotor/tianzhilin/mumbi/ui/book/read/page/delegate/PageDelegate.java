package velnotor.tianzhilin.mumbi.ui.book.read.page.delegate;

/**
 * Empty abstract base that declares no fields or methods to inherit.
 */
public abstract class PageDelegate {

}
