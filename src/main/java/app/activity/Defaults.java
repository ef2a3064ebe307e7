/*
 * Builds one static f0_2 at class load, wrapping a y_2 made with argument 7.
 */
package app.activity;

import app.dispatch.y_2;

import app.ui.lambdas2.f0_2;

public abstract class Defaults
{
  public static final f0_2 DefaultRegisterRequirementValidation;

  static {

    y_2 defaultFactory = new y_2(7);
    DefaultRegisterRequirementValidation = new f0_2(defaultFactory);
  }
}
