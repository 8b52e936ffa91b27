/*
 * Declares a setter that takes a Locale and returns TYPE.
 */
package galbetor;

import java.util.Locale;

/**
 * 本地化设置接口
 */

public interface LocaleConfigurable<TYPE> {
    TYPE setLocale(Locale locale);
}
