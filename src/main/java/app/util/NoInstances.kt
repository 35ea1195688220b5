/*
 * A class with a private constructor; outside code cannot create instances.
 */
package app.util

class NoInstances private constructor()
