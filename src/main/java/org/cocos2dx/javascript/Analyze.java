/*
 * Adds nothing to Plugin, so a subclass gets only its lifecycle hooks.
 */
package org.cocos2dx.javascript;

public abstract class Analyze extends Plugin {
}
