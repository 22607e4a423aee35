/*
 * Shows a screen of image buttons for secondary actions and sends every registered tap through one
 * onClick switch on the view id. The actions are settings, the store page, help and about dialogs,
 * rating, sharing, a feedback e-mail chooser, crossPromoHelper and closing the activity. onCreate
 * makes the PowerSaver that supplies package and version names. onCreateView inflates the layout,
 * keeps each button and loads a banner ad. onActivityCreated, which runs after the view exists,
 * registers this fragment as the listener of all nine buttons.
 */
package com.obsavia.battery.life.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.appbrain.a.an;
import com.appbrain.d_2;
import com.appbrain.e_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obsavia.battery.life.R;
import com.obsavia.battery.life.SettingsActivity;
import com.obsavia.battery.life.estimation.RateHelper;
import com.obsavia.battery.life.info.PowerSaver;

public final class MoreFragment extends Fragment implements OnClickListener
{
    private ImageButton checkUpdatesButton;
    private ImageButton rateButton;
    private ImageButton aboutButton;
    private ImageButton moreAppsButton;
    private ImageButton settingsButton;
    private ImageButton helpButton;
    private ImageButton exitButton;
    private ImageButton feedbackButton;
    private ImageButton tellFriendButton;
    PowerSaver powerSaver;
	/**
	 * The constructor sets this by calling e_2.a() and then taking the result of an.a(); only the
	 * more-apps case uses it.
	 */
	final d_2 crossPromoHelper;

    public MoreFragment()
    { 
    	e_2.a(); 
    	crossPromoHelper = an.a();
    }

    public final void onActivityCreated(Bundle savedInstanceState)
    {
    	super.onActivityCreated(savedInstanceState);
    	// Each button registered here has a matching case in onClick; a click on any other id
    	// matches no case and does nothing.
    	checkUpdatesButton.setOnClickListener(this);
    	helpButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        tellFriendButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
    }

    public final void onClick(View v)
    {
        int id;
        String appName;
        String subject;
        Intent marketPage;
        Intent sendIntent;
        Intent email;
        
        AlertDialog.Builder builder;		
        AlertDialog alertDialog;
        FragmentActivity ctx;

        
        id = v.getId();
		ctx = getActivity();

		switch(id)
		{
			case R.id.moreSettings:
				Intent i = new Intent(ctx, SettingsActivity.class);
				startActivity(i);
		        break;
		    case R.id.moreCheckUpdates:
		    	// Opens the store listing for this app's own package through the market: URI
		    	// scheme. Without an installed app that handles that scheme, the tap does nothing.
		    	Uri marketUri = Uri.parse( "market://details?id=" + powerSaver.getAppPackageName(getActivity()));
		 		// The URI carries this app's own package name, so the store page opened is this
		 		// app's listing.
		 		marketPage = new Intent(Intent.ACTION_VIEW, marketUri);
		 		try {
		 			startActivity(marketPage);
		 		} catch (ActivityNotFoundException e) {
		 		}
		 		
		 		break;
			case R.id.moreHelp:
				// The help dialog is built from a custom layout holding a version line plus a
				// title and description parsed from HTML string resources. Its OK button has no
				// listener and only closes the dialog.
				builder = new AlertDialog.Builder(ctx);
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View layout = inflater.inflate(R.layout.help, null);
		        TextView txtVersion = (TextView) layout.findViewById(R.id.appVersion);
		        txtVersion.setText("Version " + powerSaver.getAppVersionName(getActivity()));

		        TextView helpTitle = (TextView) layout.findViewById(R.id.help_title);
		        helpTitle.setText(Html.fromHtml(getString(R.string.help_title)));
		        TextView helpDesc = (TextView) layout.findViewById(R.id.help_desc);
		        helpDesc.setText(Html.fromHtml(getString(R.string.help_desc)));

		        builder.setView(layout);
		        builder.setPositiveButton(R.string.ok, null);

		        alertDialog = builder.create();
		        alertDialog.show();
				break;
			case R.id.moreRate:
				RateHelper.rateApp(getActivity(),null);
				break;
			case R.id.moreAbout:
				builder = new AlertDialog.Builder(ctx);
				LayoutInflater inflater1 = getActivity().getLayoutInflater();
				View layout1 = inflater1.inflate(R.layout.about, null);
		        TextView txtVersion1 = (TextView) layout1.findViewById(R.id.appVersion);
		        txtVersion1.setText("Version " + powerSaver.getAppVersionName(getActivity()));

		        TextView txtLink = (TextView) layout1.findViewById(R.id.link);
		        txtLink.setText(Html.fromHtml(getString(R.string.htmlFormattedText)));
		        // Unlike the help dialog, the link text gets LinkMovementMethod so anchors in the
		        // HTML string respond to taps.
		        txtLink.setMovementMethod(LinkMovementMethod.getInstance());

		        builder.setView(layout1);
		        builder.setPositiveButton(R.string.ok, null);

		        AlertDialog alertDialog1 = builder.create();
		        alertDialog1.show();
				break;
			case R.id.moreMoreApps:
				crossPromoHelper.c(getActivity());
				break;
			case R.id.moreTellFriend:
				sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out A Maximize Battery Life");
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this great app on the Android Market:");
				sendIntent.setType("text/html");
				// This second EXTRA_TEXT replaces the plain string put two lines above, so the
				// shared body is the HTML-parsed tell_friends_Google string.
				sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getString(R.string.tell_friends_Google)));
				// The chooser lets the user pick which app sends the share.
				startActivity(Intent.createChooser(sendIntent, "Share via"));
				break;
			case R.id.moreFeedback:
				appName = getString(R.string.app_name);
				// The subject joins the app name and version with spaces, for example "Feedback
				// for <app_name> 2.1" when the version name is "2.1".
				subject = "Feedback for " + appName + " " + powerSaver.getAppVersionName(getActivity());
				email = new Intent(Intent.ACTION_SEND);
		        email.setType("plain/text");
		        // EXTRA_EMAIL takes an array of recipient addresses, here a single one.
		        email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"support@developer.example"});
		        email.putExtra(Intent.EXTRA_SUBJECT, subject);
		        email.putExtra(Intent.EXTRA_TEXT, "");
		        startActivity(Intent.createChooser(email, "If you have any suggestion or idea, please send us an email..."));
		        break;
			case R.id.moreExit:
				// Finishing the hosting activity closes the whole screen, not just this fragment.
				getActivity().finish();
				break;
		}
	}

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // powerSaver is created before onCreateView and any click, so onClick can use it.
        powerSaver = new PowerSaver(getActivity());
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState)
    {
    	View view = inflater.inflate(R.layout.more_fragment, container, false);
        checkUpdatesButton = (ImageButton) view.findViewById(R.id.moreCheckUpdates);
        helpButton = (ImageButton) view.findViewById(R.id.moreHelp);
        rateButton = (ImageButton) view.findViewById(R.id.moreRate);
        aboutButton = (ImageButton) view.findViewById(R.id.moreAbout);
        moreAppsButton = (ImageButton) view.findViewById(R.id.moreMoreApps);
        exitButton = (ImageButton) view.findViewById(R.id.moreExit);
        feedbackButton = (ImageButton) view.findViewById(R.id.moreFeedback);
        tellFriendButton = (ImageButton) view.findViewById(R.id.moreTellFriend);
        settingsButton = (ImageButton) view.findViewById(R.id.moreSettings);
        
        // Look up the AdView as a resource and load a request.
        AdView adView = (AdView)view.findViewById(R.id.adView);
        // Ad requests coming from the emulator are marked as test requests.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        return view;
    }

    @Override
    public final void onPause()
    {
        super.onPause(); 
    }
    
    @Override
    public final void onResume()
    {
    	super.onResume(); 
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Marks the fragment as visible to the user each time its state is saved.
        setUserVisibleHint(true);
    }

	@Override
	public final void onStop() {
        super.onStop(); 
	}
}
