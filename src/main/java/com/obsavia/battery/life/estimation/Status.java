package com.obsavia.battery.life.estimation;

/**
* Represents the condition of each battery consuming element,
* for example, a service.
*
*/
public final class Status {

/** The name of this element. */
public String name = "";

/** The operating status of this element. */
public String status = "waiting";

}
