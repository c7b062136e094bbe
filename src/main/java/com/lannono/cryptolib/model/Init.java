/*
 * Carries confirmed and failed flags fixed at construction, plus class-wide statics that serve a
 * thread id refreshed only periodically.
 */
package com.lannono.cryptolib.model;

public class Init {
   public static int callCount = 0;
   public static int cachedThreadId = 0;
   private final boolean confirmed;
   private final boolean failed;

   public Init(final boolean confirmed, final boolean failed) {
      this.confirmed = confirmed;
      this.failed = failed;
   }

   // Returns the cached thread id, refreshed from the current thread once every 5498275 calls.
   public static int nextThreadId() {
      int currentId = callCount;
      // The remainder uses the count from before the increment, so the very first call (count 0)
      // fills the cache.
      int remainder = currentId % 5498275;
      callCount = currentId + 1;
      if (remainder == 0) {
         cachedThreadId = (int)Thread.currentThread().getId();
      }

      return cachedThreadId;
   }

   public boolean isConfirmed() {
      return confirmed;
   }

   public boolean hasError() {
      return failed;
   }
}
