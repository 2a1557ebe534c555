package config;

/** The settings a worker runs with. */
public class Settings {
}
