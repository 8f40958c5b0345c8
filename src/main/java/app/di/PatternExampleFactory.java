/*
 * Creates a player view model from a pattern example and lesson id, giving each one its own new
 * VideoRepository.
 */
package app.di;

import app.video.VideoRepository;
import video.PlayerFactory;
import video.PlayerViewModel;

import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo;

public final class PatternExampleFactory implements PlayerFactory {
    @Override
    public final PlayerViewModel createPlayer(PatternExampleInfo patternExample, long lessonId) {
        return new PlayerViewModel(patternExample, lessonId, new VideoRepository());
    }
}
