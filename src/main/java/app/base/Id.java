package app.base;

import com.lannono.whitelabel.R;

/**
 * The app's view and menu item ids under the names its screens use.
 */
public final class Id {
    public static final int defaultMenuItem = R.id.navigation_activity;
    public static final int navigation = R.id.navigation;
    public static final int dividerHeader = R.id.dividerHeader;
    public static final int submitButton = R.id.submitButton;
    public static final int titleLabel = R.id.titleLabel;
    public static final int spinnerCountry = R.id.spinnerCountry;
    public static final int editCountry = R.id.editCountry;
    public static final int tilCountry = R.id.tilCountry;
    public static final int helperLabel = R.id.helperLabel;
    public static final int errorLabel = R.id.errorLabel;
    public static final int toolbar = R.id.cs_toolbar;
    public static final int toolbarTitle = R.id.toolbar_title;
    public static final int toolbarLayout = R.id.toolbarLayout;
    public static final int container = R.id.container;
    public static final int webView = R.id.webView;
    public static final int icon = R.id.icon;
    public static final int labelText = R.id.labelText;
    public static final int organisationDetailsLayout = R.id.organisationDetailsLayout;
    public static final int switchButton = R.id.switchButton;
    public static final int title = R.id.title;
    public static final int header = R.id.header;
    public static final int switchSection = R.id.switchSection;
    public static final int actionButton = R.id.actionButton;
    public static final int listContainer = R.id.listContainer;
    public static final int footer = R.id.footer;
    public static final int scrollView = R.id.scrollView;
    public static final int panelTitleLabel = R.id.panelTitleLabel;
    public static final int panelToggle = R.id.panelToggle;
    public static final int optionsContainer = R.id.optionsContainer;
    public static final int descriptionLabel = R.id.descriptionLabel;
    public static final int valueLabel = R.id.valueLabel;
    public static final int toggle = R.id.toggle;
    public static final int toggleLabel = R.id.toggleLabel;
    public static final int detailContainer = R.id.detailContainer;
    public static final int detailLabel = R.id.detailLabel;
    public static final int statusLabel = R.id.statusLabel;
    public static final int til_organization = R.id.til_organization;
    public static final int organizationSelector = R.id.organizationSelector;
    public static final int continueButton = R.id.continueButton;
    public static final int editOrganization = R.id.editOrganization;
    // ReactivationFragment finds organisation_selection's views by these names.
    public static final int reactivate_button = R.id.continueButton;
    public static final int userId_editText = R.id.editOrganization;
    public static final int error_msg_text_view = R.id.errorLabel;
    public static final int progressBar = R.id.progress_bar;
    public static final int retryButton = R.id.retry_button;
    public static final int overlayContainer = R.id.overlay_container;
    public static final int keystrokeField = R.id.keystroke_field;
    public static final int managedDeviceItemTitle = R.id.managed_device_item_title;
    public static final int managedDeviceItemAddedOn = R.id.managed_device_item_added_on;
    public static final int managedDeviceDeleteButton = R.id.managed_device_delete_button;
    public static final int listTitleLabel = R.id.listTitleLabel;
    public static final int subtitleLabel = R.id.subtitleLabel;
    public static final int emptyLabel = R.id.emptyLabel;
    public static final int listCountLabel = R.id.listCountLabel;
    public static final int recyclerView = R.id.recyclerView;
    public static final int itemHeader = R.id.itemHeader;
    public static final int footerLabel = R.id.footerLabel;
    public static final int footerLabelA = R.id.footerLabelA;
    public static final int footerLabelB = R.id.footerLabelB;
    public static final int footerLabelC = R.id.footerLabelC;
    public static final int footerLabelD = R.id.footerLabelD;
    public static final int footerLabelE = R.id.footerLabelE;
    public static final int footerLabelF = R.id.footerLabelF;
    // ProfileViewHolder finds these in recycler_list.
    public static final int profile_layout = R.id.profile_layout;
    public static final int user_name = R.id.user_name;
    public static final int first_name = R.id.first_name;
    public static final int last_name = R.id.last_name;
    public static final int phone_number = R.id.phone_number;
    public static final int email = R.id.email;
    public static final int tickImage = R.id.tickImage;
    // ButtonGridBinding finds these in button_grid.
    public static final int gridButton1 = R.id.gridButton1;
    public static final int gridButton2 = R.id.gridButton2;
    public static final int gridButton3 = R.id.gridButton3;
    public static final int gridButton4 = R.id.gridButton4;
    public static final int gridButton5 = R.id.gridButton5;
    public static final int gridButton6 = R.id.gridButton6;
    public static final int gridButton7 = R.id.gridButton7;
    public static final int gridButton8 = R.id.gridButton8;
    public static final int gridButton9 = R.id.gridButton9;
    public static final int gridButton10 = R.id.gridButton10;
    public static final int gridDivider1 = R.id.gridDivider1;
    public static final int gridDivider2 = R.id.gridDivider2;
    public static final int gridDivider3 = R.id.gridDivider3;
    public static final int gridDivider4 = R.id.gridDivider4;
    public static final int gridDivider5 = R.id.gridDivider5;
    public static final int gridDivider6 = R.id.gridDivider6;
    public static final int gridContainer = R.id.gridContainer;
    public static final int gridTitle = R.id.gridTitle;
    public static final int gridSubtitle = R.id.gridSubtitle;
    public static final int gridFooter = R.id.gridFooter;
    public static final int show_devices_group = R.id.show_devices_group;
    public static final int delete_current_device_confirm_button = R.id.delete_current_device_confirm_button;
    public static final int delete_current_device_cancel_button = R.id.delete_current_device_cancel_button;
    public static final int delete_device_confirmation_screen = R.id.delete_device_confirmation_screen;
    public static final int delete_current_device_name = R.id.delete_current_device_name;
    public static final int managed_devices_pull_to_refresh = R.id.managed_devices_pull_to_refresh;
    public static final int managed_devices_recycler_view = R.id.managed_devices_recycler_view;
    public static final int other_devices_headline = R.id.other_devices_headline;
    public static final int max_devices_banner = R.id.max_devices_banner;
    public static final int this_device_holder = R.id.this_device_holder;
    public static final int activity_feed_item_name = R.id.activity_feed_item_name;
    public static final int activity_feed_item_type = R.id.activity_feed_item_type;
    public static final int activity_feed_item_timestamp = R.id.activity_feed_item_timestamp;
    public static final int activity_feed_item_date = R.id.activity_feed_item_date;
    public static final int activity_feed_item_image = R.id.activity_feed_item_image;
    public static final int cs_progress_indicator = R.id.cs_progress_indicator;
    public static final int action_share = R.id.action_share;
    public static final int toolbarDivider = R.id.toolbar_divider;
    public static final int organisationName = R.id.organisationName;
    public static final int activityDetailImageEmpty = R.id.activityDetailImageEmpty;
    public static final int activityType = R.id.activityType;
    public static final int activityCreatedTime = R.id.activityCreatedTime;
    public static final int activityCompletedDate = R.id.activityCompletedDate;
    public static final int activityResult = R.id.activityResult;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int activityItemsList = R.id.activityItemsList;
    public static final int emptyView = R.id.emptyView;
    public static final int generated_passcode_layout = R.id.generated_passcode_layout;
    public static final int passcode_init_layout = R.id.passcode_init_layout;
    public static final int otp_code = R.id.otp_code;
    public static final int otp_text = R.id.otp_text;
    public static final int otp_help_link = R.id.otp_help_link;
    public static final int request_passcode_button = R.id.request_passcode_button;
    public static final int regenerate_passcode_button = R.id.regenerate_passcode_button;

    private Id() {
    }
}
