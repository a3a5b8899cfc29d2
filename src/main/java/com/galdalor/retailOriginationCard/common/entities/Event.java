/*
 * Holds a value that is handed out once: the first getContentIfNotHandled call returns it and sets
 * hasBeenHandled, and every later call returns null.
 */
package com.galdalor.retailOriginationCard.common.entities;

import org.jetbrains.annotations.Nullable;

public final class Event {
   private boolean hasBeenHandled;
   private final Object content;

   @Nullable
   public final Object getContentIfNotHandled() {
      if (this.hasBeenHandled) {
         return null;
      }
      this.hasBeenHandled = true;
      return this.content;
   }

   public final boolean getHasBeenHandled() {
      return this.hasBeenHandled;
   }

   public Event(Object content) {
      this.content = content;
   }
}
