/*
 * Wrapper whose equality, hash code and text all come from the f_2 held in a; the static block
 * builds an empty LocaleList and discards it.
 */
package i0;

import android.os.LocaleList;

import java.util.Locale;

public final class d_2 {
    public f_2 a;

    static {
        new LocaleList(new Locale[0]);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof d_2) && this.a.equals(((d_2) obj).a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final String toString() {
        return this.a.toString();
    }
}
