package app.music.core.callbacks;

import app.callbacks.KeywordResultListener;

/**
 * A song row's callback: the rename result for a list position, as KeywordResultListener gives it.
 */
public interface SongItemCallback extends KeywordResultListener {
}
