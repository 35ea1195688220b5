/*
 * Shows one image full screen in a pinch-zoomable view. onCreate reads the image source from the
 * required arguments and onCreateView inflates the layout. onViewCreated then has Glide load the
 * source into the PinchImageView, with the request tied to this fragment's lifecycle.
 */
package app.api;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.syrania.choli.buy.rent.Extra.PinchImageView;

public class FullScreenImageFragment extends Fragment  {

        public String imageSource;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requireArguments throws IllegalStateException when no arguments were set, so callers
            // must supply a bundle with image_source.
            imageSource = requireArguments().getString("image_source");
            Log.e("CHIRAG", "FullScreen_PageFragment_imageResource: "+ imageSource);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(2131558520, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            PinchImageView imageView = view.findViewById(2131362279);

            Log.e("CHIRAG", "imageResource: "+ imageSource);

            // Runs after onCreate, so imageSource is already set; Glide.with(this) cancels the
            // load when the fragment is destroyed.
            Glide.with(this).load(imageSource).into(imageView);
        }
}
