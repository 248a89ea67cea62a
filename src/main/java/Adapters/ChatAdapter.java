/*
 * Binds chat messages into RecyclerView rows, inflating one chatrow layout for each ChatModel in
 * the list given to the constructor. Each row shows the sender's name, the time and a profile
 * picture. The picture is loaded with Glide, or a bundled drawable is used when there is none. The
 * row then shows either the message text or, when the message holds a Firebase Storage address,
 * that image loaded into a separate ImageView.
 */
package Adapters;

import Models.ChatModel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import zenterix.nareshithyderabad.R;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyChatHolder> {
    /**
     * Kept as passed in, so getItemCount and binding both read the caller's list.
     */
    private ArrayList<ChatModel> chatModels;
    private Context context;

    public ChatAdapter(Context context,ArrayList<ChatModel> chatModels){
        this.chatModels=chatModels;
        this.context=context;
    }

    @NonNull
    @Override
    public MyChatHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyChatHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chatrow,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyChatHolder myChatHolder, int i) {
        // The admin text color and the image visibility are set here but never reset. A reused
        // holder would carry them into another message's row, and keeping holders out of recycling
        // prevents that.
        myChatHolder.setIsRecyclable(false);
        // Reads the holder's current adapter position rather than the bind argument i.
        final ChatModel model=chatModels.get(myChatHolder.getAdapterPosition());

        if(model.getType().equals("admin"))
            myChatHolder.name.setTextColor(context.getResources().getColor(R.color.aas));
        myChatHolder.name.setText(model.getName());

        // A message containing a storage address is treated as an image. Glide loads the message
        // string itself, and the text view is left unset.
        if(model.getMessage().contains("https://firebasestorage.googleapis.com")) {
            myChatHolder.imgmessage.setVisibility(View.VISIBLE);
            Glide.with(context).load(model.getMessage()).into(myChatHolder.imgmessage);
        }
        else
            myChatHolder.message.setText(model.getMessage());

        // A null or empty image value falls back to the bundled drawable rather than going to
        // Glide.
        if(model.getImage()!=null&&!model.getImage().isEmpty())
            Glide.with(context).load(model.getImage()).into(myChatHolder.profileImage);
        else
            myChatHolder.profileImage.setImageResource(R.drawable.man);

        myChatHolder.time.setText(model.getTime());
    }

    @Override
    public int getItemCount() {
        return chatModels.size();
    }

    /**
     * Looks up the row's views once at creation, so binding does not search the layout again.
     */
    public class MyChatHolder extends RecyclerView.ViewHolder {
        private CircleImageView profileImage;
        private TextView name;
        private TextView message;
        private TextView time;
        private ImageView imgmessage;
        public MyChatHolder(@NonNull View view) {
            super(view);
            imgmessage=view.findViewById(R.id.imgmessage);
            profileImage=view.findViewById(R.id.profileimage);
            name=view.findViewById(R.id.profilename);
            message=view.findViewById(R.id.message);
            time=view.findViewById(R.id.time);
        }
    }
}
