package models;

/**
 * A store that plays games. Its name is its label in a spinner.
 */
public class GameStoreModel extends Store_list {
    public GameStoreModel(String id, String name) {
        setId(id);
        setName(name);
    }
}
