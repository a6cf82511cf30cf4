package com.alex.games.utils;

/**
 * Loads and shows the app's ads.
 */
public interface AdsLoader {
}
