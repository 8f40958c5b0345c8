package app.reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Every caller shares the single instance chosen by SDK version when this class loads.
 */
public abstract class AccessibilityBypass {

    public abstract void makeAccessible(AccessibleObject o);

    // Below version 9 the legacy implementation is used, otherwise the modern one.
    public static final AccessibilityBypass instance = JavaVersion.getMajorJavaVersion() < 9 ? new LegacyAccessibilityBypass() : new ModernAccessibilityBypass();
}
