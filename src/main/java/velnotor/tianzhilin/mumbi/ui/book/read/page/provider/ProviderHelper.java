package velnotor.tianzhilin.mumbi.ui.book.read.page.provider;

/**
 * Offers a static prepare hook whose body is empty, so calling it does nothing.
 */
public abstract class ProviderHelper {

    public static void prepare() {
    }
}
