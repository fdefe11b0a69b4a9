package com.quadarix.aquamanskin.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadarix.aquamanskin.R;
import com.quadarix.aquamanskin.UserInterface.SkinRenderActivity;
import com.quadarix.aquamanskin.models.FirebaseDataModel;
import com.quadarix.aquamanskin.models.FirebaseMVC;

/**
 * One row a skin: the skin on its background and its counts. A tap opens the 3D view.
 */
public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.ViewHolder> {
    private final Activity activity;
    private final FirebaseDataModel firebaseDataModel;

    public SkinAdapter(Activity activity, FirebaseDataModel firebaseDataModel) {
        this.activity = activity;
        this.firebaseDataModel = firebaseDataModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.skin_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final FirebaseMVC firebaseMVC = firebaseDataModel.getFirebaseMVCArrayList().get(position);
        holder.skinImage.setImageResource(firebaseMVC.getImgPath());
        holder.skinImage.setBackgroundResource(firebaseMVC.getBgPath());
        holder.viewText.setText(activity.getString(R.string.views, firebaseMVC.getViewStr()));
        holder.downloadText.setText(activity.getString(R.string.downloads,
                firebaseMVC.getDownStr()));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, SkinRenderActivity.class);
            intent.putExtra("POS", firebaseMVC.getSkinINT());
            intent.putExtra("SKIN_ID", firebaseMVC.getImgPath());
            intent.putExtra("POS_ORGI", holder.getAdapterPosition());
            activity.startActivityForResult(intent, 21);
        });
    }

    @Override
    public int getItemCount() {
        return firebaseDataModel.getFirebaseMVCArrayList().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView skinImage;
        final TextView viewText;
        final TextView downloadText;

        ViewHolder(View itemView) {
            super(itemView);
            skinImage = itemView.findViewById(R.id.skinImage);
            viewText = itemView.findViewById(R.id.viewText);
            downloadText = itemView.findViewById(R.id.downloadText);
        }
    }
}
