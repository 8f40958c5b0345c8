/*
 * Declares the injection call BaseLevelDescriptionFragment makes with itself on first attach.
 */
package app.level;

import com.jalnelia.mangolingo.fragments.profile.level.LevelDescriptionFragment;

public interface LevelDescriptionEntryPoint {
    void inject(LevelDescriptionFragment fragment);
}
