/*
 * Builds a Typeface from one font family object through reflection on Typeface's non-public
 * createFromFamiliesWithDefault. findCreateMethod looks the method up with an
 * array-of-family-class parameter and makes it accessible. createTypeface wraps the family in a
 * one-element array and invokes the method statically, with "sans-serif" as the fallback and -1
 * for both int arguments.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceFactory extends ReflectiveTypefaceFactory {
    @Override
    public final Method findCreateMethod(Class cls) throws NoSuchMethodException {
        // Array.newInstance(cls, 1).getClass() yields the array class of cls, which is the
        // parameter type the lookup needs.
        var method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        method.setAccessible(true);
        return method;
    }

    @Override
    public final Typeface createTypeface(Object family) {
        try {
            var method = this.createFromFamiliesMethod;

            var args = new Object[4];
            var families = Array.newInstance(this.fontFamilyClass, 1);
            args[0] = families;
            args[1] = "sans-serif";
            args[2] = -1;
            args[3] = -1;
            Array.set(families, 0, family);

            // Reflection failures are rethrown unchecked as RuntimeException.
            return (Typeface) method.invoke(null, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
