package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Method;

/**
 * Makes typefaces through the framework's hidden font family class (android.graphics.FontFamily),
 * found by reflection. Where the class or the subclass's method is missing, both fields stay null.
 */
public abstract class ReflectiveTypefaceFactory {
    public final Class fontFamilyClass;
    public final Method createFromFamiliesMethod;

    public ReflectiveTypefaceFactory() {
        Class familyClass;
        Method method;
        try {
            familyClass = Class.forName("android.graphics.FontFamily");
            method = findCreateMethod(familyClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            familyClass = null;
            method = null;
        }
        this.fontFamilyClass = familyClass;
        this.createFromFamiliesMethod = method;
    }

    public abstract Method findCreateMethod(Class cls) throws NoSuchMethodException;

    public abstract Typeface createTypeface(Object family);
}
