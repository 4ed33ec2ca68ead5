/*
 * Creates a Typeface.Builder that reads font data from an open file descriptor; that constructor
 * needs Android API level 26 or higher.
 */
package velnotor.tianzhilin.mumbi.ui.book.read.page.provider;

import android.graphics.Typeface;

import java.io.FileDescriptor;

public abstract class TypefaceBuilderFactory {

    public static Typeface.Builder createBuilder(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }
}
