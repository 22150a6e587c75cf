/*
 * Builds one ViewPager page per Item only when the pager asks for it. Each page is a new
 * full-size, centre-cropped ImageView that is added to the container and filled by Picasso from
 * the item's URL after it passes through DateParser.resolveUrl. The ImageView itself is the page
 * key, so isViewFromObject compares by identity and destroyItem removes that same view. The list
 * is used as passed in, so getCount follows its current size.
 */
package org.dradera.dofeparticipant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeparticipant.util.DateParser;

/**
 * Pages of images loaded from their URLs.
 */
public class ImagePagerAdapter extends PagerAdapter {

    public static class Item {
        final String url;

        Item(String url) {
            this.url = url;
        }
    }

    private final Context context;
    private final List<Item> items;

    public ImagePagerAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    /** One page per URL; null gives none. */
    public static List<Item> fromUrls(List<String> urls) {
        // Always returns a new list, empty when urls is null, so the adapter never gets a null
        // list.
        List<Item> items = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) items.add(new Item(url));
        }
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Picasso loads the image asynchronously, so the page is returned at once and the image
        // appears when it arrives.
        Picasso.get().load(DateParser.resolveUrl(items.get(position).url)).into(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
