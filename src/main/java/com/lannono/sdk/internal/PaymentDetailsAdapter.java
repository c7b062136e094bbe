/*
 * Shows a list of payment details in a RecyclerView, one row per entry. onCreateViewHolder
 * inflates the item layout, and the ViewHolder looks up its three text views once per row.
 * onBindViewHolder then fills those views for the given position. Each of the two fields goes
 * through a shared format string from resources as a label plus its display value. The list is
 * held by reference, so getItemCount reflects its current size, and any change to the list needs
 * an adapter notification.
 */
package com.lannono.sdk.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannono.sdk.IdResources;
import com.lannono.sdk.LayoutResources;
import com.lannono.sdk.StringResources;
import com.lannono.sdk.authentication.domain.model.approval.PaymentDetails;

import java.util.List;

public final class PaymentDetailsAdapter extends RecyclerView.Adapter<PaymentDetailsAdapter.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;

    private final List<PaymentDetails> paymentDetails;

    public PaymentDetailsAdapter(final Context context, final List<PaymentDetails> paymentDetails) {
        this.context = context;
        // The inflater is taken from the context once and reused for every row.
        this.inflater = LayoutInflater.from(context);
        this.paymentDetails = paymentDetails;
    }

    @Override
    public final void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final PaymentDetails paymentDetail = this.paymentDetails.get(position);
        // The format string gets getField1 and then getField1DisplayValue as its two arguments.
        // String.format applies the default locale.
        holder.field1Text.setText(String.format(context.getString(StringResources.fieldValueFormat), paymentDetail.getField1(), paymentDetail.getField1DisplayValue()));
        holder.field2Text.setText(String.format(context.getString(StringResources.fieldValueFormat), paymentDetail.getField2(), paymentDetail.getField2DisplayValue()));
        // The row's third view shows the entry's overall display value without any formatting.
        holder.displayValueText.setText(paymentDetail.getDisplayValue());
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout's params resolve against it.
        final View view = inflater.inflate(LayoutResources.paymentDetailsItem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return paymentDetails.size();
    }

    /**
     * Looks up the three text views once, so binding never searches the view tree. findViewById
     * returns null for an id missing from the layout.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView field1Text;
        private final TextView field2Text;
        private final TextView displayValueText;

        ViewHolder(@NonNull final View itemView) {
            super(itemView);
            field1Text = itemView.findViewById(IdResources.paymentField1);
            field2Text = itemView.findViewById(IdResources.paymentField2);
            displayValueText = itemView.findViewById(IdResources.paymentDisplayValue);
        }
    }
}
