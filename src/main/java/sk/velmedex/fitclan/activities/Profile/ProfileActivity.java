package sk.velmedex.fitclan.activities.Profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.PasswordObject;
import sk.velmedex.fitclan.classes.objects.User;
import sk.velmedex.fitclan.databinding.ActivityProfileBinding;

/**
 * The user's account: e-mail, user name, password, address, premium, and the app's settings.
 */
public class ProfileActivity extends BaseActivity {

    ActivityProfileBinding binding;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDrawer(binding.menu, false);

        showOnClick(binding.profileEmailEdit, binding.emailInput, binding.confirmEmail);
        binding.confirmEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(methods.updateEmail(binding.emailInput.getText().toString()));
            }
        });
        showOnClick(binding.profileUsernameEdit, binding.usernameInput, binding.confirmUsername);
        binding.confirmUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(methods.updateUsername(binding.usernameInput.getText().toString()));
            }
        });
        showOnClick(binding.profilePasswordEdit, binding.oldNewPassowrd, binding.confirmPassword);
        binding.confirmPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor takes the new password first, then the current one.
                send(methods.updatePassword(new PasswordObject(binding.newPassword.getText().toString(), binding.oldPassword.getText().toString(), user.id)));
            }
        });

        View.OnClickListener openAddress = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileActivity.this, AddressActivity.class));
            }
        };
        binding.addressEdit.setOnClickListener(openAddress);
        binding.addAddress.setOnClickListener(openAddress);
        binding.moreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileActivity.this, ProfileBuyPremiumActivity.class));
            }
        });

        final SharedPreferences settings = getSharedPreferences("Fitclan", MODE_PRIVATE);
        binding.syncSwitch.setChecked(settings.getBoolean("syncBookmarks", true));
        binding.syncSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // MainActivity acts on syncChanged when it comes back.
                settings.edit().putBoolean("syncBookmarks", isChecked).putBoolean("syncChanged", true).apply();
            }
        });
        binding.darkModeSwitch.setChecked(isDark);
        // The switch shows the screen's mode; a restored state would turn the night mode by itself.
        binding.darkModeSwitch.setSaveEnabled(false);
        binding.darkModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            }
        });
    }

    /**
     * An edit icon shows its field and the field's confirm button.
     */
    public void showOnClick(View edit, final View... fields) {
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (View field : fields) {
                    field.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The address may have changed in AddressActivity.
        showUser(getStoredUser());
    }

    public void showUser(User user) {
        this.user = user;
        binding.email.setText(user.email);
        binding.username.setText(user.user_login);
        binding.password.setText(getString(R.string.password_mask));
        String address = user.address();
        binding.address.setText(address);
        binding.address.setVisibility(address != null ? View.VISIBLE : View.GONE);
        binding.addressEdit.setVisibility(address != null ? View.VISIBLE : View.GONE);
        binding.addAddress.setVisibility(address != null ? View.GONE : View.VISIBLE);
        binding.activePremium.setText(user.subscriptionActive() ? R.string.premium_active : R.string.premium_inactive);
        binding.registered.setText(user.created_at);
    }

    /**
     * Sends one change; the answered user is stored and shown.
     */
    public void send(Call<User> call) {
        loading.show();
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                loading.dismiss();
                if (response.isSuccessful()) {
                    storeUser(response.body());
                    showUser(response.body());
                    for (View field : new View[]{binding.emailInput, binding.confirmEmail, binding.usernameInput,
                            binding.confirmUsername, binding.oldNewPassowrd, binding.confirmPassword}) {
                        field.setVisibility(View.GONE);
                    }
                } else {
                    Helper.retroResponseErrorToast(ProfileActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(ProfileActivity.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
