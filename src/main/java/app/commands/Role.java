/*
 * Lower-case constants name the three roles: master, slave and monitor.
 */
package app.commands;

public enum Role {
  master,
  slave,
  monitor,
  ;
}
