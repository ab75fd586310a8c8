package TelleLio.sdk.notification;

public interface AdSourceRequest {
    void setManager(AdManager notificationManager);

    void setText(String text);

    void showNotification(String lastText);

    void cancelNotification(int notificationId);

    void setImportance(int importance);

    void setPriority(int priority);
}
