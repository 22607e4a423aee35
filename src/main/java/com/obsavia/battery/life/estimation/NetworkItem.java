package com.obsavia.battery.life.estimation;

/**
* Represents the condition of each battery consuming element,
* for example, a service.
*
*/
public final class NetworkItem {

/**
 * Field initializers below run before this body, so the values set here are kept.
 */
public NetworkItem(String name, int state) {
this.name = name;
this.state = state;
// Only state 1 means disabled; every other value counts as enabled.
if(this.state == 1){
status = "Disabled";
enabled = false;
}
else{
status = "Enabled";
enabled = true;
}
}

/**
 * The status text comes from the caller; only enabled depends on state.
 */
public NetworkItem(String name, String status, int state) {
this.name = name;
this.state = state;
if(this.state == 1){
this.status = status;
enabled = false;
}
else{
this.status = status;
enabled = true;
}
}

/** The name of this element. */
public String name = "";

/** The operating status of this element. */
public String status = "";

/** The state code of this element; 1 means disabled. */
public int state = 0;

/** If false, this element is disabled. */
public boolean enabled = false;
}
