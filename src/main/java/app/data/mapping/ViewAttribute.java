/*
 * Holds one typed custom attribute read from XML and applies such attributes to a View through
 * reflection. parseAttributes turns one tag into a name, a type code and a boxed value, builds a
 * ViewAttribute whose assignValue stores the value in the field matching the code, and puts it
 * into a caller-owned table keyed by name. applyAttributes then walks that table and calls a
 * setter on the view chosen by name and type. The codes must agree across all three methods: 1
 * int, 2 float, 3 and 4 color, 5 string, 6 boolean, 7 float dimension, 8 resource id or int.
 */
package app.data.mapping;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;

import app.support.Strings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;


/**
 * A class to collect View Attributes
 */
public final class ViewAttribute {

    /**
     * Table key and, unless fullName is set, the suffix appended after "set" to form the setter
     * name.
     */
    public String name;
    public int intValue;
    public float floatValue;
    public int colorValue;
    public String stringValue;
    public boolean booleanValue;

    /**
     * Codes outside 1 to 8 leave every value field at its default, and applyAttributes skips them.
     */
    public int type;
    /**
     * When true, name is the complete method name and is called verbatim.
     */
    public boolean fullName = false;


    public ViewAttribute(String attributeName, int type, Object value, boolean isFullname) {
        this.name = attributeName;
        this.type = type;
        fullName = isFullname;
        assignValue(value);
    }

    /**
     * Copies the name and type but not fullName, which stays false, so the copy always calls "set"
     * plus name.
     */
    public ViewAttribute(ViewAttribute attribute, Object value) {
        this.name = attribute.name;
        this.type = attribute.type;
        assignValue(value);
    }

    /**
     * The value's boxed type must match the code, or the cast throws ClassCastException; a null
     * for an int, float or boolean code throws NullPointerException on unboxing.
     */
    public final void assignValue(Object value) {
        // type codes 1..8 map to ordinals 0..7
        switch (type - 1) {
            case 0:
            case 7:
                intValue = (Integer) value;
                break;
            case 1:
                floatValue = (Float) value;
                break;
            case 2:
            case 3:
                colorValue = (Integer) value;
                break;
            case 4:
                stringValue = (String) value;
                break;
            case 5:
                booleanValue = (Boolean) value;
                break;
            case 6:
                floatValue = (Float) value;
                break;
            default:
                break;
        }
    }

    /**
     * Parses one attribute tag and adds the attribute to the table
     *
     * @param context        Context to use
     * @param parser         the xml tag parser
     * @param attributeTable attribute hash table to be filled
     */
    public static void parseAttributes(Context context, XmlPullParser parser, HashMap<String, ViewAttribute> attributeTable) {
        // The parser must be positioned on the attribute tag, because its current attributes are
        // read here.
        AttributeSet attributeSet = Xml.asAttributeSet(parser);
        TypedArray a = context.obtainStyledAttributes(attributeSet, Styleables.customAttribute);
        // Counts only the attributes present in the tag, so the loop visits just those.
        int N = a.getIndexCount();
        Object value = null;
        int type = -1;
        String name = null;
        boolean fullName = false;
        // If a tag carries several value attributes, the last one read sets both value and type;
        // the same holds for index 0 and index 10 when both supply a name.
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                name = a.getString(attr);
                if (name != null && name.length() > 0) {
                    // Capitalizes the first letter, so "text" becomes "Text" and applyAttributes
                    // later calls setText.
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (attr == 10) {
                name = a.getString(attr);
                fullName = true;
            } else if (attr == 1) {
                value = a.getBoolean(attr, false);
                type = 6;
            } else if (attr == 3) {
                value = a.getColor(attr, 0);
                type = 3;
            } else if (attr == 2) {
                value = a.getColor(attr, 0);
                type = 4;
            } else if (attr == 7) {
                // Passes the dimension through applyDimension as dip, scaling it by display
                // density; for example, 10 on a density 2 screen becomes 20.
                float dimension = a.getDimension(attr, 0f);
                value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, context.getResources().getDisplayMetrics());
                type = 7;
            } else if (attr == 4) {
                // Stored unscaled as getDimension returns it, and like index 7 it is applied
                // through a float setter.
                value = a.getDimension(attr, 0f);
                type = 7;
            } else if (attr == 5) {
                // Defaults to NaN, which is still non-null, so the attribute is stored.
                value = a.getFloat(attr, Float.NaN);
                type = 2;
            } else if (attr == 6) {
                value = a.getInteger(attr, -1);
                type = 1;
            } else if (attr == 9) {
                value = a.getString(attr);
                type = 5;
            } else if (attr == 8) {
                // falls back to the raw int when the value is not a resource
                int resourceId = a.getResourceId(attr, -1);
                if (resourceId == -1) {
                    resourceId = a.getInt(attr, -1);
                }
                value = resourceId;
                type = 8;
            }
        }
        // A tag with no name or no recognized value adds nothing; a repeated name replaces the
        // earlier entry.
        if (name != null && value != null) {
            ViewAttribute attribute = new ViewAttribute(name, type, value, fullName);
            attributeTable.put(name, attribute);
        }
        // Recycled after the last read; the TypedArray must not be touched afterwards.
        a.recycle();
    }

    /**
     * Apply the attributes to a view
     *
     * @param v              View to apply attributes to
     * @param attributeTable the attributes to be applied
     */
    public static void applyAttributes(View v, HashMap<String, ViewAttribute> attributeTable) {
        // getMethod finds only public methods, inherited ones included, so a setter must be public
        // and take exactly the parameter type chosen for its code.
        Class c = v.getClass();
        for (String attrName : attributeTable.keySet()) {
            ViewAttribute attr = attributeTable.get(attrName);
            // For example, name "Alpha" with type 7 resolves to setAlpha(float).
            String methodName = attr.fullName ? attrName : Strings.concat("set", attrName);
            try {
                switch (attr.type - 1) {
                    case 0 -> {
                        Method method = c.getMethod(methodName, int.class);
                        method.invoke(v, attr.intValue);
                    }
                    // Type 4 colors are wrapped in a ColorDrawable for a Drawable setter, while
                    // type 3 colors go to an int setter in case 2.
                    case 3 -> {
                        Method method = c.getMethod(methodName, Drawable.class);
                        ColorDrawable colorDrawable = new ColorDrawable();
                        colorDrawable.setColor(attr.colorValue);
                        method.invoke(v, colorDrawable);
                    }
                    case 1 -> {
                        Method method = c.getMethod(methodName, float.class);
                        method.invoke(v, attr.floatValue);
                    }
                    case 7 -> {
                        Method method = c.getMethod(methodName, int.class);
                        method.invoke(v, attr.intValue);
                    }
                    case 4 -> {
                        // String values are passed to a setter that takes CharSequence.
                        Method method = c.getMethod(methodName, CharSequence.class);
                        method.invoke(v, attr.stringValue);
                    }
                    case 2 -> {
                        Method method = c.getMethod(methodName, int.class);
                        method.invoke(v, attr.colorValue);
                    }
                    case 5 -> {
                        Method method = c.getMethod(methodName, boolean.class);
                        method.invoke(v, attr.booleanValue);
                    }
                    case 6 -> {
                        Method method = c.getMethod(methodName, float.class);
                        method.invoke(v, attr.floatValue);
                    }
                    default -> {
                    }
                }
            } catch (NoSuchMethodException e) {
                e.getMessage();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

}
