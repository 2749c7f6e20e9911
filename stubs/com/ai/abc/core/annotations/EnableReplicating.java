/*
 * Stand-in for an outside framework's annotation that no registry serves. It only marks the method;
 * it does nothing more, since this service runs on one database.
 */
package com.ai.abc.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EnableReplicating {
}
