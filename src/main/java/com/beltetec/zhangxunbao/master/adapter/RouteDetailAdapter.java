/*
 * Lists the steps of a Baidu map route and pairs each instruction text with an icon. For driving,
 * walking and cycling steps, the icon is a turn arrow found by comparing the step's direction
 * value with the next step's value, each bucketed into one of four quadrants by quadrantOf.
 * Transit steps carry no direction, so they and any step without a comparable next step fall back
 * to a walking, bus or subway icon. The step list can mix these types, and setSteps replaces it
 * and redraws.
 */
package com.beltetec.zhangxunbao.master.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.beltetec.zhangxunbao.R;

import java.util.List;

public class RouteDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds Baidu step objects of mixed types. An object of any other type gets empty text and the
     * walking icon.
     */
    private List<Object> steps;

    public RouteDetailAdapter(Context context) {
        this.context = context;
    }

    public void setSteps(List<Object> steps) {
        this.steps = steps;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return steps == null ? 0 : steps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView.findViewById(R.id.route_detail_text);
        ImageView directView = (ImageView) holder.itemView.findViewById(R.id.route_direction);

        Object step = steps.get(position);
        Object nextStep = null;
        // The last step has no successor, so it always falls back to the step-type icon.
        if (position + 1 < steps.size()) {
            nextStep = steps.get(position + 1);
        }

        // -1 means no direction is known. It stays -1 for transit steps and for a missing next
        // step.
        int direction = -1;
        int nextDirection = -1;
        String info = "";
        TransitRouteLine.TransitStep.TransitRouteStepType type = null;
        if (step instanceof DrivingRouteLine.DrivingStep) {
            direction = ((DrivingRouteLine.DrivingStep) step).getDirection();
            info = ((DrivingRouteLine.DrivingStep) step).getInstructions();
        } else if (step instanceof WalkingRouteLine.WalkingStep) {
            direction = ((WalkingRouteLine.WalkingStep) step).getDirection();
            info = ((WalkingRouteLine.WalkingStep) step).getInstructions();
        } else if (step instanceof TransitRouteLine.TransitStep) {
            // A transit step supplies only its type, which picks bus or subway in the default
            // branch below.
            type = ((TransitRouteLine.TransitStep) step).getStepType();
            info = ((TransitRouteLine.TransitStep) step).getInstructions();
        } else if (step instanceof BikingRouteLine.BikingStep) {
            direction = ((BikingRouteLine.BikingStep) step).getDirection();
            info = ((BikingRouteLine.BikingStep) step).getInstructions();
        }

        // A transit next step sets no direction, so no arrow is drawn for the step before it.
        if (nextStep != null) {
            if (nextStep instanceof DrivingRouteLine.DrivingStep) {
                nextDirection = ((DrivingRouteLine.DrivingStep) nextStep).getDirection();
            } else if (nextStep instanceof WalkingRouteLine.WalkingStep) {
                nextDirection = ((WalkingRouteLine.WalkingStep) nextStep).getDirection();
            } else if (nextStep instanceof BikingRouteLine.BikingStep) {
                nextDirection = ((BikingRouteLine.BikingStep) nextStep).getDirection();
            }
        }

        int res = -1;
        // With q and nq both in 0..3, exactly one of the four offsets matches. For example,
        // direction 90 gives q 1 and next direction 180 gives nq 2; (2+3)%4 is 1, so res is 3, the
        // right arrow. The reverse, 180 then 90, gives (1+1)%4 = 2, so res is 2, the left arrow.
        if (direction != -1 && nextDirection != -1) {
            int q = quadrantOf(direction);
            int nq = quadrantOf(nextDirection);
            if (q == nq) {
                res = 0;
            } else if ((nq + 1) % 4 == q) {
                res = 2;
            } else if ((nq + 2) % 4 == q) {
                res = 1;
            } else if ((nq + 3) % 4 == q) {
                res = 3;
            }
        }
        // res 0 is up, 1 down, 2 left and 3 right. -1 goes to the default branch.
        switch (res) {
            case 0:
                directView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.arrow_up));
                break;
            case 1:
                directView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.arrow_down));
                break;
            case 2:
                directView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.arrow_left));
                break;
            case 3:
                directView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.arrow_right));
                break;
            default:
                directView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.walking));
                // The walking icon set just above is replaced only for BUSLINE or SUBWAY transit
                // steps.
                if (type == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
                    directView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.bus_));
                } else if (type == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY) {
                    directView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.subway));
                }
                break;
        }
        textView.setText(info);
    }

    /**
     * Buckets [45,135) to 1, [135,225) to 2 and [225,315) to 3. Everything else, including values
     * below 45, at or above 315, or negative, goes to 0.
     */
    private int quadrantOf(int direction) {
        if (direction >= 45 && direction < 135) {
            return 1;
        } else if (direction >= 135 && direction < 225) {
            return 2;
        } else if (direction >= 225 && direction < 315) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.route_detail_item, parent, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }
}
