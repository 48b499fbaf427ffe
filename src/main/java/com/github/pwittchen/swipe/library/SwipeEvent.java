/*
 * In-progress and completed swipe states for each of four directions.
 */
package com.github.pwittchen.swipe.library;

public enum SwipeEvent {
    SWIPING_LEFT, SWIPED_LEFT, SWIPING_RIGHT, SWIPED_RIGHT, SWIPING_UP, SWIPED_UP, SWIPING_DOWN, SWIPED_DOWN
}
