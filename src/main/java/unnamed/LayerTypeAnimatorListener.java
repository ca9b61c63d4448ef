/*
 * Switches the given views to hardware layers when an animation starts, and puts back each view's
 * earlier layer type when the animation ends or is cancelled, then calls an overridable hook.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class LayerTypeAnimatorListener extends AnimatorListenerAdapter
{
   private View[] views;
   private int[]  layerTypes;

   public LayerTypeAnimatorListener(View... views)
   {
      this.views = views;
      // Indexes match views and are filled at start; before that, every entry is zero, which is
      // LAYER_TYPE_NONE.
      this.layerTypes = new int[views.length];
   }

   private void restoreLayerTypes()
   {
      for (int i = 0; i < this.views.length; ++i)
         this.views[i].setLayerType(this.layerTypes[i], null);
   }

   @Override
   public void onAnimationCancel(Animator animator)
   {
      // Layers are restored before the hook runs, so subclasses see the original layer types.
      restoreLayerTypes();
      onCancelled();
   }

   @Override
   public void onAnimationEnd(Animator animator)
   {
      restoreLayerTypes();
      onEnded();
   }

   @Override
   public void onAnimationStart(Animator animator)
   {
      for (int i = 0; i < this.views.length; ++i)
      {
         this.layerTypes[i] = this.views[i].getLayerType();
         // Hardware layers for the duration of the animation; previous types are restored afterwards
         this.views[i].setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
   }

   public void onCancelled()
   {

   }

   public void onEnded()
   {

   }
}
