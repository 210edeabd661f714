/*
 * Holds the single SingletonProvider, created when this class initializes.
 */
package provider;

abstract class SingletonHolder {
    static final SingletonProvider INSTANCE = new SingletonProvider();
}
