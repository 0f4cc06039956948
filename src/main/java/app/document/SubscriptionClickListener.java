/*
 * Opens SubscriptionActivity from the owning RecentFragment's activity when the view is clicked.
 * The mode field selects a branch of the switch, but mode 0 and every other value take the same
 * steps, so both listeners RecentFragment attaches behave alike.
 */
package app.document;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
   public final int mode;
   public final RecentFragment owner;

   public SubscriptionClickListener(RecentFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   /**
    * requireActivity throws IllegalStateException if the fragment is no longer attached when the
    * click arrives.
    */
   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      Fragment fragment = this.owner;
      switch(mode) {
      case 0: {
         int defaultPosition = RecentFragment.DEFAULT_POSITION;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.startActivity(new Intent(fragment.requireActivity(), SubscriptionActivity.class));
         return;
      }
      default: {
         int defaultPosition = RecentFragment.DEFAULT_POSITION;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.startActivity(new Intent(fragment.requireActivity(), SubscriptionActivity.class));
         return;
      }
      }

   }
}
