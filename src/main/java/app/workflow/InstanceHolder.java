/*
 * Holds the shared SingletonFactory, which is created when this class first initializes.
 */
package app.workflow;

abstract class InstanceHolder {

  static final SingletonFactory instance = new SingletonFactory();
}
