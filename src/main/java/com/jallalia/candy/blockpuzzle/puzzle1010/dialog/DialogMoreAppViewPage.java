/*
 * Shows a platform Dialog with yes, no and rate buttons above a ViewPager that cycles through
 * promotional app images. The constructor inflates the layout, wires each button through
 * handlerButton and sizes the bottom bar, the root layout and the pager from the screen size. It
 * then attaches an ItemAdapter and starts autoNext. ItemAdapter parses a fixed JSON list of name
 * and packagename entries, loads each page's image from assets by position, and opens the detail
 * page for that entry's package when the page is tapped. The button actions use an optional
 * IButtonMoreDialogClick listener, and some have default behaviour when none is set.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.dialog;

import admob.libs.myinterface.IButtonMoreDialogClick;
import admob.libs.util.UtilActivity;
import admob.libs.util.UtilDialog;
import admob.libs.util.UtilLib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallalia.candy.blockpuzzle.puzzle1010.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class DialogMoreAppViewPage extends Dialog
{

    /**
     * The sizes below are all screen-derived pixel values filled in by the constructor; the pager
     * sizes are reused by ItemAdapter to size each page image.
     */
    int hview = 0;
    Context context;
    int SCREENWIDTH = 0;
    int LAYOUT_WIDTH = 0;
    int LAYOUT_HIEGHT = 0;
    ViewPager mViewPager;
    int WIDTH_VIEWPAGER = 0;
    int HIEGHT_VIEWPAGER = 0;

    public DialogMoreAppViewPage(final Context context)
    {
        super(context);
        {
            this.context = context;
            UtilDialog.setBackGroundTras(this);
            setCancelable(true);
            setContentView(R.layout.dialog_moreapp);
            Button btn_yes = (Button) findViewById(R.id.btn_yes);
            Button btn_no = (Button) findViewById(R.id.btn_no);
            Button btn_rate = (Button) findViewById(R.id.btn_rate);
            handlerButton(btn_yes);
            handlerButton(btn_no);
            handlerButton(btn_rate);
            // The context has to be an Activity, because it is cast here for the screen size and
            // cast again later by autoNext and by the yes button.
            Activity mActivity = (Activity) context;
            SCREENWIDTH = UtilActivity.getWidthScreen(mActivity);
            LAYOUT_WIDTH = SCREENWIDTH;
            LAYOUT_HIEGHT = UtilActivity.getHeightScreen(mActivity);
            LinearLayout layoutBottom = (LinearLayout) findViewById(R.id.layoutBottom);
            layoutBottom.getLayoutParams().width = SCREENWIDTH;
            RelativeLayout layoutRoot = (RelativeLayout) findViewById(R.id.layoutRoot);
            // In landscape the root layout's height is set to the full screen height.
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                layoutRoot.getLayoutParams().height = UtilActivity
                        .getHeightScreen(mActivity);
                Log.e("", "Man hinh ngang");

            }
            else
            {
                layoutRoot.getLayoutParams().height = LAYOUT_WIDTH;
                layoutRoot.getLayoutParams().height = LAYOUT_HIEGHT;
                Log.e("", "Man hinh doc");
            }
            // view pager
            WIDTH_VIEWPAGER = LAYOUT_WIDTH / 10 * 8;
            // The pager is 8/10 of the screen width, with integer division first, and keeps a
            // 500:750 aspect ratio. For a 1080 screen: 1080/10*8 = 864 wide and 864*750/500 = 1296
            // high.
            HIEGHT_VIEWPAGER = WIDTH_VIEWPAGER * 750 / 500;
            mViewPager = (ViewPager) findViewById(R.id.view_pager);
            mViewPager.getLayoutParams().width = WIDTH_VIEWPAGER;
            mViewPager.getLayoutParams().height = HIEGHT_VIEWPAGER;
            ItemAdapter mItemAdapter = new ItemAdapter();
            mViewPager.setAdapter(mItemAdapter);
            // autoNext
            autoNext(3000);
        }
    }

    /**
     * Supplies one inflated page per JSON entry and uses the page view itself as the page key,
     * which the pager checks in isViewFromObject.
     */
    class ItemAdapter extends PagerAdapter
    {
        JSONArray mArray;

        public ItemAdapter()
        {
            super();
            // Builds a JSON array of four objects, each with name and packagename; only
            // packagename is read when pages are created.
            String data = "[";
            data += "{\"name\":\"Candy Star Classic\","
                    + "\"packagename\":"
                    + "\"com.candy.star.mainia\"" + "},";
            data += "{\"name\":\"Jewel Pop Puzzle\","
                    + "\"packagename\":\"com.jallalia.jewel.pop.puzzle.jewel2016\"}"
                    + ",";
            data += "{\"name\":\"Gold Miner 2016\","
                    + "\"packagename\":"
                    + "\"com.jallalia.goldminer2016\"" + "},";
            data += "{\"name\":\"Egg Shoot 2016\","
                    + "\"packagename\":"
                    + "\"com.jallalia.eggshoot2016\"" + "}";

            data += "]";
            try
            {
                Log.e("", "data = " + data);
                // If parsing throws, the stack trace is printed and mArray stays unassigned.
                mArray = new JSONArray(data);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }

        @Override
        public int getCount()
        {
            // The page count equals the number of parsed entries, four for the literal above.
            return mArray.length();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the page view as its key, so reference equality is enough to
            // match a view to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, final int position)
        {
            View view = View.inflate(context,
                    R.layout.dialog_viewpagemoreapp, null);

            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            icon.getLayoutParams().width = WIDTH_VIEWPAGER;
            icon.getLayoutParams().height = HIEGHT_VIEWPAGER;
            try
            {
                final String packagename = mArray.getJSONObject(position)
                        .getString("packagename");
                // Page images come from assets by 1-based index: position 0 reads app1.jpg, so the
                // asset numbering has to follow the JSON order.
                String path = "DialogMoreAppViewPage/app" + (position + 1)
                        + ".jpg";
                InputStream ims;
                try
                {
                    ims = context.getAssets().open(path);
                    // The stream is closed after decoding, and the bitmap is resized to the
                    // pager's height and width before being shown. If the asset cannot be opened,
                    // the icon gets no bitmap but the click listener below is still set.
                    Bitmap mBitmap = BitmapFactory.decodeStream(ims);
                    ims.close();
                    mBitmap = UtilLib.getResizedBitmap(mBitmap,
                            HIEGHT_VIEWPAGER, WIDTH_VIEWPAGER);
                    icon.setImageBitmap(mBitmap);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                // The tap handler captures the package read above for this position.
                view.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        UtilLib.showDetailApp(context, packagename);
                    }
                });
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            ((ViewPager) container).addView(view);
            // The page was added to the container just above, and destroyItem removes this same
            // view.
            return view;
        }

        @Override
        public void destroyItem(View collection, int position, Object view)
        {
            ((ViewPager) collection).removeView((View) view);
        }

        @Override
        public void finishUpdate(ViewGroup container)
        {
            super.finishUpdate(container);
        }
    }

    /**
     * Gives the view press feedback through alpha and fires its action only on a release inside
     * the bounds recorded at the press.
     */
    public void handlerButton(View view)
    {
        view.setOnTouchListener(new View.OnTouchListener()
        {
            private Rect rect;

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                boolean mFlag = true;
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    view.setAlpha(0.7f);
                    // Stores the view's bounds in parent coordinates. Later touch points, which
                    // are relative to the view, are shifted by left and top before the check: with
                    // left 100 and event x 30, the point tested is 130.
                    rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                            v.getBottom());
                }
                else if (!rect.contains(v.getLeft() + (int) event.getX(),
                        v.getTop() + (int) event.getY()))
                {
                    // Any event outside the recorded bounds restores the alpha and returns false,
                    // leaving the event unconsumed, and it triggers no action.
                    view.setAlpha(1f);
                    mFlag = false;
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // A release inside the bounds restores the alpha and runs the action for the
                    // view id.
                    view.setAlpha(1f);
                    switch (v.getId())
                    {
                        case R.id.btn_yes:
                        {
                            // With a listener set, yes is fully delegated; without one, it
                            // finishes the host activity and dismisses the dialog.
                            if (moreDialogClick != null)
                            {
                                moreDialogClick.onclickYes(v);
                            }
                            else
                            {
                                Activity mActivity = (Activity) context;
                                mActivity.finish();
                                dismiss();
                            }
                            break;
                        }
                        case R.id.btn_rate:
                        {
                            // Rate always opens this app's own detail page and then notifies the
                            // listener if one is set; the dialog stays open.
                            UtilLib.showDetailApp(context, context.getPackageName());
                            if (moreDialogClick != null)
                            {
                                moreDialogClick.onclickRate(v);
                            }

                            break;
                        }
                        case R.id.btn_no:
                        {
                            // No dismisses before notifying the listener, so the listener runs
                            // after the dismiss call.
                            dismiss();
                            if (moreDialogClick != null)
                            {
                                moreDialogClick.onclickNo(v);
                            }
                            break;
                        }
                    }
                }
                // True consumes the event; this covers presses and moves inside the bounds as well
                // as the release.
                return mFlag;
            }
        });
    }

    /**
     * Optional; while it is null, handlerButton falls back to the default behaviour for yes and
     * leaves only the listener calls out for rate and no.
     */
    IButtonMoreDialogClick moreDialogClick;

    public IButtonMoreDialogClick getMoreDialogClick()
    {
        return moreDialogClick;
    }

    public void setMoreDialogClick(IButtonMoreDialogClick moreDialogClick)
    {
        this.moreDialogClick = moreDialogClick;
    }

    /**
     * Each call creates a Handler and posts one delayed Runnable, and the Runnable calls autoNext
     * again, so there is one pending tick at a time. The pager moves back and forth: with four
     * pages it goes 0,1,2,3, spends one tick at 3 turning swap on, goes 2,1,0, then spends one
     * tick at 0 turning swap off.
     */
    public void autoNext(int delay)
    {
        Handler mHandlerAuto = new Handler();
        mHandlerAuto.postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                if (mViewPager != null)
                {
                    if (!swap)
                    {
                        if (mViewPager.getCurrentItem() + 1 < mViewPager
                                .getAdapter().getCount())
                        {
                            mViewPager.setCurrentItem(mViewPager
                                    .getCurrentItem() + 1);
                        }
                        else
                        {
                            swap = true;
                        }
                    }
                    else
                    {
                        if (mViewPager.getCurrentItem() - 1 >= 0)
                        {
                            mViewPager.setCurrentItem(mViewPager
                                    .getCurrentItem() - 1);
                        }
                        else
                        {
                            swap = false;
                        }
                    }
                }
                // Reschedules itself on every tick until the host activity finishes or is destroyed.
                Activity mActivity = (Activity) context;
                if (!mActivity.isFinishing() && !mActivity.isDestroyed())
                {
                    autoNext(delay);
                }
            }
        }, delay);
    }

    /**
     * Direction of the automatic paging: false moves forward and true moves backward; it flips
     * only on the tick after an end page is reached.
     */
    boolean swap = false;

    @Override
    public void show()
    {
        super.show();
    }
}
